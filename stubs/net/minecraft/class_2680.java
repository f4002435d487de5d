package net.minecraft;

/** Stand-in for the game's block state (intermediary class_2680), not the game's code: a block and the fluid in it. */
public final class class_2680 {
    private final class_2248 block;
    private final class_3610 fluid;

    public class_2680(class_2248 block, class_3610 fluid) {
        this.block = block;
        this.fluid = fluid;
    }

    public class_2248 method_26204() {
        return block;
    }

    public class_3610 method_26227() {
        return fluid;
    }

    public boolean method_27852(class_2248 b) {
        return block == b;
    }

    public boolean method_26164(class_6862<class_2248> tag) {
        return block.tags.contains(tag);
    }

    public boolean method_26215() {
        return block == class_2246.field_10124;
    }

    public boolean method_45474() {
        return block.replaceable;
    }

    public class_265 method_26220(class_1922 world, class_2338 pos) {
        return block.collides ? class_265.FULL : class_265.EMPTY;
    }

    /** Whether the side is a solid full square: every colliding block here is a full cube. */
    public boolean method_26206(class_1922 world, class_2338 pos, class_2350 side) {
        return block.collides;
    }

    boolean targetable() {
        return block.outline;
    }

    @Override
    public String toString() {
        return block.id;
    }
}
