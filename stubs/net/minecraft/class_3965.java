/*
 * Reports the miss type when flagged missed, else the block type.
 */
package net.minecraft;

/** Stand-in for the game's block hit result (intermediary class_3965), not the game's code. */
public class class_3965 extends class_239 {
    private final class_2338 block;
    private final class_2350 side;
    private final boolean missed;

    public class_3965(class_243 pos, class_2350 side, class_2338 block, boolean missed) {
        super(pos);
        this.block = block;
        this.side = side;
        this.missed = missed;
    }

    @Override
    public class_240 method_17783() {
        return missed ? class_240.field_1333 : class_240.field_1332;
    }

    public class_2338 method_17777() {
        return block;
    }

    public class_2350 method_17780() {
        return side;
    }
}
