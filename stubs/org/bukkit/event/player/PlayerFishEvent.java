// Stand-in for org.bukkit.event.player.PlayerFishEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerFishEvent extends PlayerEvent {

    public enum State {
        /**
         * Bukkit has more states, such as REEL_IN and CAUGHT_ENTITY.
         */
        FISHING, CAUGHT_FISH, FAILED_ATTEMPT
    }

    private final State state;

    public PlayerFishEvent(Player player, State state) {
        super(player);
        this.state = state;
    }

    public State getState() { return state; }
}
