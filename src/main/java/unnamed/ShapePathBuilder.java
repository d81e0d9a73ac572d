/*
 * Builds a path as a list of commands and, in parallel, a list of segments that follow the current
 * point and heading angle. lineTo adds a line command and segment, first inserting an arc segment
 * at the current point when the heading turns. applyTo replays only the commands into a Path
 * through a matrix. reset clears both lists and sets the start state.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

public final class ShapePathBuilder {
    public final ArrayList commands = new ArrayList();
    public final ArrayList segments = new ArrayList();
    public float startY;
    public float currentX;
    public float currentY;
    public float endAngle;
    public float currentAngle;

    public ShapePathBuilder() {
        // Starts at the origin with a heading of 270 degrees and no extra rotation.
        reset(0.0f, 270.0f, 0.0f);
    }

    public final void rotateTo(float targetAngle) {
        if (currentAngle == targetAngle) {
            return;
        }
        // The sweep is the clockwise turn from current to target. For example, turning from 270 to
        // 0 gives (0 - 270 + 360) % 360 = 90.
        float sweepFromCurrent = ((targetAngle - currentAngle) + 360.0f) % 360.0f;
        // A turn over 180 degrees adds no arc and leaves currentAngle unchanged. For example, 270
        // to 180 gives a sweep of 270.
        if (sweepFromCurrent > 180.0f) {
            return;
        }
        ArcOperation arcOp = new ArcOperation(currentX, currentY, currentX, currentY);
        arcOp.startAngle = currentAngle;
        arcOp.sweepAngle = sweepFromCurrent;
        segments.add(new ArcSegment(arcOp));
        currentAngle = targetAngle;
    }

    public final void applyTo(Matrix matrix, Path path) {
        ArrayList shadowCommands = this.commands;
        int count = shadowCommands.size();
        for (int i = 0; i < count; i++) {
            ((PathOperation) shadowCommands.get(i)).applyToPath(matrix, path);
        }
    }

    public final void lineTo(float x, float y) {
        LineOperation pathCmd = new LineOperation();
        pathCmd.x = x;
        pathCmd.y = y;
        commands.add(pathCmd);
        LineSegment segment = new LineSegment(pathCmd, currentX, currentY);
        // A straight line has one direction, so its start and end headings are equal: the segment
        // angle plus 270.
        float startAngle = segment.getAngle() + 270.0f;
        float endAngle = segment.getAngle() + 270.0f;
        rotateTo(startAngle);
        segments.add(segment);
        // Set here as well, because rotateTo skips the update on turns over 180 degrees.
        currentAngle = endAngle;
        currentX = x;
        currentY = y;
    }

    public final void reset(float y, float angle, float rotation) {
        startY = y;
        currentX = 0.0f;
        currentY = y;
        currentAngle = angle;
        // Wrapped into 0 to 359. For example, angle 270 with rotation 180 gives 90.
        endAngle = (angle + rotation) % 360.0f;
        commands.clear();
        segments.clear();
    }
}
