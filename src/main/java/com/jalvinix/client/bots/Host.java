package com.jalvinix.client.bots;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_239;

/** Narrow interface to the game the brain runs in. */
public interface Host {

    /**
     * Controls.walk treats a null result as no player and leaves the movement keys released.
     */
    class_1657 player();

    class_1937 level();

    Iterable<? extends class_1657> players();

    class_239 crosshair();

    /** update the crosshair target */
    void pick();

    int missTime();

    boolean menuOpen();

    boolean inventoryOpen();

    void closeInventory();

    boolean focused();

    void inventoryClick(int slot, int button);

    /** play the turn's controls into the game */
    void apply(Controls controls);

    long nanos();

    /** render tick delta, for reading smooth positions between ticks */
    float partialTick();

    /** the user's mouse sensitivity setting */
    double sensitivity();
}
