// Part of the stand-in host in stubs/, not the game's or Fabric's code (see the class comment).
package net.minecraft;

import java.util.Set;

/** Stand-in for the game's block list (intermediary class_2246), not the game's code. */
public final class class_2246 {
    public static final class_2248 field_10124 = new class_2248("air", false, false, true, class_3610.EMPTY, Set.of());
    public static final class_2248 field_10340 = new class_2248("stone", true, true, false, class_3610.EMPTY, Set.of());
    public static final class_2248 field_10503 = new class_2248("oak_leaves", true, true, false, class_3610.EMPTY, Set.of(class_3481.field_15503));
    public static final class_2248 field_10343 = new class_2248("cobweb", false, true, false, class_3610.EMPTY, Set.of());
    public static final class_2248 field_10092 = new class_2248("magma_block", true, true, false, class_3610.EMPTY, Set.of());
    public static final class_2248 field_10029 = new class_2248("cactus", true, true, false, class_3610.EMPTY, Set.of());
    public static final class_2248 field_16999 = new class_2248("sweet_berry_bush", false, true, false, class_3610.EMPTY, Set.of());
    public static final class_2248 field_27879 = new class_2248("powder_snow", false, true, false, class_3610.EMPTY, Set.of());
    public static final class_2248 field_10382 = new class_2404("water", class_3486.field_15517);
    public static final class_2248 field_10164 = new class_2404("lava", class_3486.field_15518);

    private class_2246() {}
}
