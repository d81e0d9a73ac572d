/*
 * Keeps one row of a linear system as a sparse map from variable id to float coefficient, stored
 * as a singly linked list threaded through parallel arrays so that nodes are reusable slots, not
 * objects. add accumulates into a coefficient and drops terms that land within 0.001 of zero, put
 * overwrites, and remove unlinks. Insertions increment the variable's usageCount and call
 * addToSystem; removals decrement it and may call removeFromSystem. Every read walks from head
 * along nextIndices and stops at -1 or after size nodes. Variables are resolved from ids through
 * the shared cache.variables array, so each stored id must index that array.
 */
package unnamed;

import java.util.Arrays;

// 用数组实现的链表，按变量 id 升序保存各变量的系数
public final class ArrayRow {
    /**
     * Count of live entries; every traversal stops after this many nodes even if the links would
     * go on.
     */
    public int size = 0;
    /**
     * Array length to grow to; it doubles each time no free slot is left.
     */
    public int capacity = 8;
    public final TypedArrayWrapper cache;
    public final LinearSystem system;
    /**
     * Parallel arrays indexed by slot hold a node's id, the slot of its next node (-1 ends the
     * list) and its coefficient; remove marks a freed slot with id -1.
     */
    public int[] variableIds = new int[this.capacity];
    public int[] nextIndices = new int[this.capacity];
    public float[] coefficients = new float[this.capacity];
    /**
     * Slot of the first node, or -1 when the row is empty.
     */
    public int head = -1;
    /**
     * Highest slot handed out in sequence; once full is set, it instead names a slot freed by a
     * removal, which the next insertion tries first.
     */
    public int tail = -1;
    public boolean full = false;

    public ArrayRow(LinearSystem system, TypedArrayWrapper cache) {
        this.system = system;
        this.cache = cache;
    }

    /**
     * Calls removeFromSystem for every listed variable, then resets the list; the arrays keep
     * their old contents, which are overwritten as slots are reused.
     */
    public final void clear() {
        int current = this.head;
        int count = 0;
        while (current != -1 && count < this.size) {
            SolverVariable variable = ((SolverVariable[]) this.cache.variables)[variableIds[current]];
            if (variable != null) {
                variable.removeFromSystem(this.system);
            }
            current = this.nextIndices[current];
            count++;
        }
        this.head = -1;
        this.tail = -1;
        this.full = false;
        this.size = 0;
    }

    public final void add(SolverVariable variable, float amount, boolean isSimpleDefinition) {
        // Amounts within 0.001 of zero are ignored, so tiny terms never enter the row.
        if (amount > -0.001f && amount < 0.001f) {
            return;
        }
        int index = -1;
        int current = this.head;
        // Empty row: the entry goes into slot 0 as the only node.
        if (current == -1) {
            this.head = 0;
            this.coefficients[this.head] = amount;
            this.variableIds[this.head] = variable.id;
            this.nextIndices[this.head] = -1;
            ++variable.usageCount;
            variable.addToSystem(this.system);
            ++this.size;
            if (!full) {
                this.tail++;
                if (tail >= variableIds.length) {
                    full = true;
                    tail = variableIds.length - 1;
                }
            }
            return;
        }
	{
		int count = 0;
		while (current != -1 && count < size) {
			// For an existing term the amounts are summed, and a sum within 0.001 of zero is
			// snapped to 0 and its node unlinked; e.g. 0.5 plus -0.4996 gives 0.0004, so the term
			// is removed.
			if (variableIds[current] == variable.id) {
				float newValue = coefficients[current] + amount;
				if (newValue > -0.001f && newValue < 0.001f) {
					newValue = 0.0f;
				}
				coefficients[current] = newValue;
				if (newValue == 0.0f) {
					if (current == head) {
						head = nextIndices[current];
					} else {
						nextIndices[index] = nextIndices[current];
					}
					// The variable leaves the system only when the caller asks, but usageCount
					// drops either way.
					if (isSimpleDefinition) {
						variable.removeFromSystem(system);
					}
					if (full) {
						tail = current;
					}
					variable.usageCount--;
					size--;
				}
				return;
			}
			// index ends as the last visited node with a smaller id, and a new node is linked
			// after it, which keeps ids ascending.
			if (variableIds[current] < variable.id) {
				index = current;
			}
			current = nextIndices[current];
			count++;
		}
	}
        // Slot choice: the next sequential slot; in full mode, the slot held in tail if its id is
        // -1; otherwise the first -1 slot, searched only while size is below the array length.
        int availableIndex = tail + 1;
        if (full) {
		availableIndex = tail;
		if (variableIds[tail] != -1) {
			availableIndex = variableIds.length;
		}
        }
        if (availableIndex >= variableIds.length && size < variableIds.length) {
            for (int i = 0; i < variableIds.length; i++) {
                if (variableIds[i] == -1) {
			availableIndex = i;
			break;
                }
            }
        }
        // No free slot, so the arrays double and the node takes the first new slot; e.g. with 8
        // slots all used, capacity becomes 16, the node goes to slot 8, and tail becomes 8 after
        // the increment below.
        if (availableIndex >= variableIds.length) {
            availableIndex = variableIds.length;
	    {
		    capacity *= 2;
		    full = false;
		    tail = availableIndex - 1;
		    coefficients = Arrays.copyOf(coefficients, capacity);
		    variableIds = Arrays.copyOf(variableIds, capacity);
		    nextIndices = Arrays.copyOf(nextIndices, capacity);
	    }
        }
        variableIds[availableIndex] = variable.id;
        coefficients[availableIndex] = amount;
        // Example: for ids 2 -> 5, inserting id 4 links it after the node for 2; when no smaller
        // id exists, the node becomes the new head.
        if (index != -1) {
            nextIndices[availableIndex] = nextIndices[index];
            nextIndices[index] = availableIndex;
        } else {
            nextIndices[availableIndex] = head;
            head = availableIndex;
        }
        ++variable.usageCount;
        variable.addToSystem(system);
        ++size;
        if (!full) {
            tail++;
        }
        // Reaching the last slot switches to full mode, where tail tracks freed slots instead of
        // advancing.
        if (tail >= variableIds.length) {
            full = true;
            tail = variableIds.length - 1;
        }
    }

    /**
     * Unlinks the variable's node, marks its slot free with id -1 and returns its coefficient, or
     * 0 when the variable is absent; usageCount drops whether or not removeFromSystem is
     * requested.
     */
    public final float remove(SolverVariable variable, boolean removeFromSystem) {
        int index = -1;
        int current = this.head;
        int count = 0;
        while (current != -1 && count < this.size) {
            if (this.variableIds[current] == variable.id) {
                if (current == this.head) {
                    this.head = this.nextIndices[current];
                } else {
                    this.nextIndices[index] = this.nextIndices[current];
                }
                if (removeFromSystem) {
                    variable.removeFromSystem(this.system);
                }
                variable.usageCount--;
                this.size--;
                this.variableIds[current] = -1;
                if (this.full) {
                    this.tail = current;
                }
                return this.coefficients[current];
            }
            int savedNext = this.nextIndices[current];
            index = current;
            current = savedNext;
            count++;
        }
        return 0.0f;
    }

    @Override
    public final String toString() {
        int current = this.head;
        int count = 0;
        String str = "";
        while (current != -1 && count < this.size) {
            str = str.concat(" -> ") + this.coefficients[current] + " : ";
            str = str + ((SolverVariable[]) this.cache.variables)[this.variableIds[current]];
            current = this.nextIndices[current];
            count++;
        }
        return str;
    }

    /**
     * Coefficient of the node at a 0-based position in link order, or 0 when the position is past
     * the end.
     */
    public final float getValueAt(int position) {
        int current = this.head;
        int count = 0;
        while (current != -1 && count < this.size) {
            if (count == position) {
                return this.coefficients[current];
            }
            current = this.nextIndices[current];
            count++;
        }
        return 0.0f;
    }

    public final int getSize() {
        return this.size;
    }

    /**
     * Linear search by id; returns 0 when the variable has no term.
     */
    public final float getVariableValue(SolverVariable variable) {
        int current = this.head;
        int count = 0;
        while (current != -1 && count < this.size) {
            if (this.variableIds[current] == variable.id) {
                return this.coefficients[current];
            }
            current = this.nextIndices[current];
            count++;
        }
        return 0.0f;
    }

    /**
     * Variable at a 0-based position in link order, looked up by id in cache.variables; null past
     * the end.
     */
    public final SolverVariable getVariable(int position) {
        int current = this.head;
        int count = 0;
        while (current != -1 && count < this.size) {
            if (count == position) {
                return ((SolverVariable[]) this.cache.variables)[variableIds[current]];
            }
            current = this.nextIndices[current];
            count++;
        }
        return null;
    }

    /**
     * Sets a coefficient outright: exactly 0 removes the term, an existing term is overwritten
     * without touching usageCount, and a new term is inserted the way add does it, with no 0.001
     * threshold.
     */
    public final void put(SolverVariable variable, float amount) {
        if (amount == 0.0f) {
            remove(variable, true);
            return;
        }
        int index = -1;
        int current = this.head;
        if (current == -1) {
            this.head = 0;
            this.coefficients[this.head] = amount;
            this.variableIds[this.head] = variable.id;
            this.nextIndices[this.head] = -1;
            ++variable.usageCount;
            variable.addToSystem(this.system);
            ++this.size;
            if (!full) {
                this.tail++;
                if (tail >= variableIds.length) {
                    full = true;
                    tail = variableIds.length - 1;
                }
            }
            return;
        }
        int count = 0;
        while (true) {
            if (current == -1 || count >= this.size) {
                break;
            }
            if (this.variableIds[current] == variable.id) {
                this.coefficients[current] = amount;
                return;
            }
            if (this.variableIds[current] < variable.id) {
                index = current;
            }
            int savedNext = this.nextIndices[current];
            current = savedNext;
            count++;
        }
        int availableIndex = tail + 1;
        if (full) {
		availableIndex = tail;
		if (variableIds[tail] != -1) {
			availableIndex = variableIds.length;
		}
        }
        if (availableIndex >= variableIds.length && size < variableIds.length) {
            for (int i = 0; i < variableIds.length; i++) {
                if (variableIds[i] == -1) {
			availableIndex = i;
			break;
                }
            }
        }
        if (availableIndex >= variableIds.length) {
            availableIndex = variableIds.length;
	    {
		    capacity *= 2;
		    full = false;
		    tail = availableIndex - 1;
		    coefficients = Arrays.copyOf(coefficients, capacity);
		    variableIds = Arrays.copyOf(variableIds, capacity);
		    nextIndices = Arrays.copyOf(nextIndices, capacity);
	    }
        }
        variableIds[availableIndex] = variable.id;
        coefficients[availableIndex] = amount;
        if (index != -1) {
            nextIndices[availableIndex] = nextIndices[index];
            nextIndices[index] = availableIndex;
        } else {
            nextIndices[availableIndex] = head;
            head = availableIndex;
        }
        ++variable.usageCount;
        variable.addToSystem(system);
        ++size;
        if (!full) {
            tail++;
        }
        // Here full is also set once size fills the arrays, not only when tail reaches the end.
        if (size >= variableIds.length) {
            full = true;
        }
        if (tail >= variableIds.length) {
            full = true;
            tail = variableIds.length - 1;
        }
    }
}
