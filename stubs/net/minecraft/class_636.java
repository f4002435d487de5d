package net.minecraft;

/**
 * Stand-in for the game's interaction manager (intermediary class_636), not the game's code: slot clicks in the
 * player's inventory menu (9-35 main, 36-44 hotbar, 5-8 armor head to feet, 45 offhand).
 */
public class class_636 {
    public void method_2906(int syncId, int slot, int button, class_1713 action, class_1657 player) {
        class_1661 inv = player.method_31548();
        int from = slot == 45 ? 40 : slot >= 36 ? slot - 36 : slot >= 9 ? slot : 44 - slot;
        class_1799 stack = inv.method_5438(from);
        if (action == class_1713.field_7791) {
            inv.method_5447(from, inv.method_5438(button));
            inv.method_5447(button, stack);
            return;
        }
        if (stack.method_7960()) return;
        class_1304 worn = stack.method_7909().slot;
        int to = -1;
        if (from >= 9 && from < 36 && worn != null && worn.index >= 36 && inv.method_5438(worn.index).method_7960()) to = worn.index;
        for (int k = from < 9 ? 9 : 0; to < 0 && k < 36; k++) { // armor and offhand: main inventory, then hotbar
            int i = from > 35 ? (k + 9) % 36 : k;
            if (inv.method_5438(i).method_7960() && (from < 9 || from > 35 || i < 9)) to = i;
        }
        if (to < 0) return;
        inv.method_5447(to, stack);
        inv.method_5447(from, class_1799.field_8037);
    }
}
