// Stand-in for org.bukkit.inventory.PlayerInventory: 36 slots, slot 0 is the main hand; a stack of 0 is empty.
package org.bukkit.inventory;

public class PlayerInventory {

    private final ItemStack[] slots = new ItemStack[36];

    public int firstEmpty() {
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] == null || slots[i].getAmount() < 1) return i;
        }
        return -1;
    }

    public void addItem(ItemStack item) {
        int slot = firstEmpty();
        if (slot != -1) slots[slot] = item;
    }

    public ItemStack getItemInMainHand() { return firstEmpty() == 0 ? null : slots[0]; }
    public void setItemInMainHand(ItemStack item) { slots[0] = item; }
}
