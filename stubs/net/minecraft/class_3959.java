package net.minecraft;

/** Stand-in for the game's raycast request (intermediary class_3959), not the game's code. */
public class class_3959 {
    final class_243 start;
    final class_243 end;
    final class_3960 shape;
    final class_242 fluid;

    public class_3959(class_243 start, class_243 end, class_3960 shape, class_242 fluid, class_1297 entity) {
        this.start = start;
        this.end = end;
        this.shape = shape;
        this.fluid = fluid;
    }

    /** Which block shape stops the ray: the collider or the outline. */
    public enum class_3960 { field_17558, field_17559 }

    /** Which fluids stop the ray: none, or sources only. */
    public enum class_242 { field_1348, field_1345 }
}
