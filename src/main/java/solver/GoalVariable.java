/*
 * Named variable holding nine float strengths; its string form is just the name.
 */
package solver;

public class GoalVariable {
    public final String name;
    public final float[] strengths = new float[9];

    public GoalVariable(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
