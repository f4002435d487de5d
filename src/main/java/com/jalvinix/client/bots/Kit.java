package com.jalvinix.client.bots;

import java.util.function.Predicate;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1844;
import net.minecraft.class_3489;
import net.minecraft.class_6880;
import net.minecraft.class_9334;

/**
 * Classifies item stacks by the role they play in a fight, and plans the
 * hotbar swaps that keep those roles at hand.
 */
public final class Kit {

    /**
     * Declaration order matters: roleOf returns the first role that matches. The ordinal also
     * indexes the loadout array in nextSwap.
     */
    public enum Role { SWORD, AXE, GAPPLE, PEARL, WEB, LAVA, WATER, BUCKET, STRENGTH, SPEED, FIRE_RES, SHIELD, TOTEM }

    /** sorted layouts fill the hotbar in this order */
    private static final Role[] SORTED = { Role.SWORD, Role.AXE, Role.GAPPLE, Role.PEARL, Role.WEB, Role.LAVA, Role.WATER, Role.STRENGTH, Role.SPEED };
    /** stacks the brain resupplies from the inventory as they run out */
    private static final Role[] RESTOCK = { Role.GAPPLE, Role.PEARL, Role.WEB };
    /** roles refilled into the hotbar when missing, priority order */
    private static final Role[] REFILL = { Role.SWORD, Role.GAPPLE, Role.PEARL, Role.WEB, Role.AXE, Role.LAVA, Role.WATER, Role.STRENGTH, Role.SPEED, Role.FIRE_RES };

    public static boolean is(class_1799 stack, Role role) {
        if (stack.method_7960()) return false;
        return switch (role) {
            case SWORD -> stack.method_31573(class_3489.field_42611);
            case AXE -> stack.method_31573(class_3489.field_42612);
            case GAPPLE -> stack.method_31574(class_1802.field_8463) || stack.method_31574(class_1802.field_8367);
            case PEARL -> stack.method_31574(class_1802.field_8634);
            case WEB -> stack.method_31574(class_1802.field_8786);
            case LAVA -> stack.method_31574(class_1802.field_8187);
            case WATER -> stack.method_31574(class_1802.field_8705);
            case BUCKET -> stack.method_31574(class_1802.field_8550);
            case STRENGTH -> hasEffect(stack, class_1294.field_5910);
            case SPEED -> hasEffect(stack, class_1294.field_5904);
            case FIRE_RES -> hasEffect(stack, class_1294.field_5918);
            case SHIELD -> stack.method_57826(class_9334.field_56396);
            case TOTEM -> stack.method_57826(class_9334.field_54274);
        };
    }

    /** what role a stack fills, if any */
    static Role roleOf(class_1799 stack) {
        // A stack matching several roles takes the earliest one, so a potion with both strength
        // and speed counts as STRENGTH.
        for (Role role : Role.values()) if (is(stack, role)) return role;
        return null;
    }

    static boolean hasEffect(class_1799 stack, class_6880<class_1291> effect) {
        class_1844 potion = stack.method_58694(class_9334.field_49651);
        if (potion == null) return false;
        for (class_1293 instance : potion.method_57397()) if (instance.method_55654(effect)) return true;
        return false;
    }

    /** the effect a potion role gives */
    static class_6880<class_1291> effectOf(Role role) {
        return switch (role) {
            case STRENGTH -> class_1294.field_5910;
            case SPEED -> class_1294.field_5904;
            // Every role other than STRENGTH and SPEED maps here, not only FIRE_RES.
            default -> class_1294.field_5918; // FIRE_RES
        };
    }

    /** splash and lingering throw on use; regular potions are drunk (hold-to-use) */
    static boolean splash(class_1799 stack) {
        return stack.method_31574(class_1802.field_8436) || stack.method_31574(class_1802.field_8150);
    }

    /** whether the entity is blocking */
    static boolean blocking(class_1309 entity) {
        return entity.method_6039();
    }

    /** using an item that blocks, i.e. a raised shield */
    static boolean shieldUp(class_1309 entity) {
        return entity.method_6115() && entity.method_6030().method_57826(class_9334.field_56396);
    }

    static int count(class_1661 inv, Role role) {
        int sum = 0;
        for (int i = 0; i < inv.method_5439(); i++) if (is(inv.method_5438(i), role)) sum += inv.method_5438(i).method_7947();
        return sum;
    }

    static int find(class_1661 inv, Role role, int from, int to) {
        for (int i = from; i < to; i++) if (is(inv.method_5438(i), role)) return i;
        return -1;
    }

    static int hotbar(class_1661 inv, Role role) {
        return find(inv, role, 0, 9);
    }

    /** inventory index to in-game slot id (main rows sit after the hotbar) */
    static int menuSlot(int i) {
        // Index 3 becomes 36 + 3 = 39. Indices 9 and up pass through unchanged.
        return i < 9 ? 36 + i : i;
    }

    /**
     * The swap the brain performs this tick, as menu slots, or null. Returns at
     * most one move.
     */
    static int[] nextSwap(class_1661 inv, Config config, int[] loadout, Predicate<Role> wanted, boolean keepTotem) {
        // a shield into the offhand unless a totem is kept there
        if (!is(inv.method_5438(40), Role.SHIELD) && !keepTotem) {
            // This check comes first, so the offhand shield outranks every other swap. It searches
            // the hotbar too, but only while no totem is kept in the offhand.
            int shield = find(inv, Role.SHIELD, 0, 36);
            if (shield >= 0) return new int[] { menuSlot(shield), 40 };
        }
        int totem = find(inv, Role.TOTEM, 9, 36);
        if (totem >= 0 && hotbar(inv, Role.TOTEM) < 0) {
            // With no potion treated as unwanted, a totem only takes an empty or role-less hotbar
            // slot.
            int spare = spareSlot(inv, r -> false);
            if (spare >= 0) return new int[] { menuSlot(totem), spare };
        }
        // refill thin hotbar stacks from the inventory once two remain (four for webs)
        for (Role role : RESTOCK) {
            int slot = hotbar(inv, role);
            // A stack is thin at 2 or fewer, or 4 or fewer for webs.
            if (slot < 0 || inv.method_5438(slot).method_7947() > (role == Role.WEB ? 4 : 2)) continue;
            // The source must exceed the hotbar stack by more than 2. With 2 pearls in the hotbar,
            // an inventory stack of at least 5 is needed.
            for (int i = 9; i < 36; i++) if (is(inv.method_5438(i), role) && inv.method_5438(i).method_7947() > inv.method_5438(slot).method_7947() + 2) return new int[] { menuSlot(i), slot };
        }
        if (config.hotbar == Config.Hotbar.SORT) {
            for (int slot = 0; slot < 9; slot++) {
                Role want = SORTED[slot];
                // SORTED has one entry per hotbar slot. The speed slot goes to fire resistance
                // when that is wanted and none is on the hotbar, and keeps the one it took.
                if (want == Role.SPEED && wanted.test(Role.FIRE_RES) && (hotbar(inv, Role.FIRE_RES) < 0 || is(inv.method_5438(slot), Role.FIRE_RES))) want = Role.FIRE_RES;
                // Totems are never displaced by sorting.
                if (is(inv.method_5438(slot), want) || is(inv.method_5438(slot), Role.TOTEM)) continue;
                for (int src = 0; src < 36; src++) {
                    // Hotbar slots already holding their own sorted role are never pulled, so two
                    // slots cannot keep trading stacks.
                    boolean pinned = src < 9 && is(inv.method_5438(src), SORTED[src]);
                    if (src != slot && !pinned && is(inv.method_5438(src), want)) return new int[] { menuSlot(src), slot };
                }
            }
            // In SORT mode the refill pass never runs.
            return null;
        }
        for (Role role : REFILL) {
            // potion roles are only refilled when wanted
            boolean effect = role == Role.STRENGTH || role == Role.SPEED || role == Role.FIRE_RES;
            if (hotbar(inv, role) >= 0 || (effect && !wanted.test(role))) continue;
            int src = find(inv, role, 9, 36);
            if (src < 0) continue;
            int dst = loadout[role.ordinal()];
            // A negative loadout entry, or a totem sitting in that slot, sends the stack to a
            // spare slot instead.
            if (dst < 0 || is(inv.method_5438(dst), Role.TOTEM)) dst = spareSlot(inv, wanted);
            if (dst >= 0) return new int[] { menuSlot(src), dst };
        }
        return null;
    }

    /** a free hotbar slot: empty best, then one without a role, then an unwanted potion */
    private static int spareSlot(class_1661 inv, Predicate<Role> wanted) {
        for (int i = 0; i < 9; i++) if (inv.method_5438(i).method_7960()) return i;
        for (int i = 0; i < 9; i++) if (roleOf(inv.method_5438(i)) == null) return i;
        for (int i = 0; i < 9; i++) {
            Role role = roleOf(inv.method_5438(i));
            if ((role == Role.STRENGTH || role == Role.SPEED || role == Role.FIRE_RES) && !wanted.test(role)) return i;
        }
        return -1;
    }
}
