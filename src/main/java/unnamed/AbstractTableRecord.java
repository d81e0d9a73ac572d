/*
 * Base record type whose no-argument constructor zeroes the inherited state field.
 */
package unnamed;

public abstract class AbstractTableRecord extends TableRecordBase {

    public AbstractTableRecord() {
        super();
        this.state = 0;
    }

}
