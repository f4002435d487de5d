package net.minecraft;

/** Stand-in for the game's player movement packet (intermediary class_2828), not the game's code. */
public class class_2828 {
    public final float yaw;
    public final float pitch;
    public final boolean onGround;

    protected class_2828(float yaw, float pitch, boolean onGround) {
        this.yaw = yaw;
        this.pitch = pitch;
        this.onGround = onGround;
    }

    /** Look and on-ground state. */
    public static class class_2831 extends class_2828 {
        public class_2831(float yaw, float pitch, boolean onGround, boolean horizontalCollision) {
            super(yaw, pitch, onGround);
        }
    }
}
