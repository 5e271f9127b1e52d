// Stand-in for org.bukkit.inventory.ItemStack.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private final Material type;
    private int amount = 1;
    private ItemMeta meta;
    private short durability;

    public ItemStack(Material type) {
        this.type = type;
    }

    public Material getType() { return type; }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    /**
     * Returns the stored meta itself, not a copy as in Bukkit.
     */
    public ItemMeta getItemMeta() { return meta != null ? meta : new ItemMeta(); }

    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta;
        return true;
    }

    public boolean hasItemMeta() { return meta != null; }
    public short getDurability() { return durability; }
    public void setDurability(short durability) { this.durability = durability; }
}
