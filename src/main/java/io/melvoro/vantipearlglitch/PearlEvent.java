/*
 * Cancels ender pearl teleports whose destination would put the player's feet or head inside a
 * solid block, and sends the player the configured PearlGlitch.Message text.
 */
package io.melvoro.vantipearlglitch;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;

public class PearlEvent implements Listener {
  public PearlEvent(Main main) {}
  
  @EventHandler
  public void onTeleport(PlayerTeleportEvent e) {
    if (e.getCause() != TeleportCause.ENDER_PEARL) {
      return;
    }
    Block feet = e.getTo().getBlock();
    // A standing player fills two blocks, so stone above with air at the feet still cancels.
    if (feet.getType().isSolid() || feet.getRelative(BlockFace.UP).getType().isSolid()) {
      e.setCancelled(true);
      e.getPlayer().sendMessage(Main.c(Main.cfg.getString("PearlGlitch.Message")));
    }
  }
}
