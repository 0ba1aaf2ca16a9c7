/*
 * Tests plugin startup and the pearl listener with Mockito mocks. Enabling writes a default config
 * and registers a listener. The test captures that listener, rewrites and reloads the config, and
 * then drives the listener with teleport events.
 */
package io.melvoro.vantipearlglitch;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.BlockFace;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.junit.Test;
import org.mockito.ArgumentCaptor;

public class MainTest {
  Player player = mock(Player.class);
  ArgumentCaptor<PearlEvent> listener = ArgumentCaptor.forClass(PearlEvent.class);
  
  @Test
  public void enablesLoadsConfigAndStopsPearlGlitch() throws Exception {
    Server server = mock(Server.class, RETURNS_DEEP_STUBS);
    Bukkit.setServer(server);
    // Main.file is static, so pointing it at a fresh temporary path makes onEnable write its
    // default config there.
    Main.file = Files.createTempDirectory("cfg").resolve("config.yml").toFile();
    Main main = mock(Main.class, CALLS_REAL_METHODS);
    main.onEnable();
    assertEquals("&b&lPlease don't pearl glitch.",
        YamlConfiguration.loadConfiguration(Main.file).getString("PearlGlitch.Message"));
    // The captured listener is the instance that teleport() later calls directly.
    verify(server.getPluginManager()).registerEvents(listener.capture(), eq(main));
    
    Files.write(Main.file.toPath(), "PearlGlitch:\n  Message: '&cNo'".getBytes());
    Main.LoadConfig();
    assertTrue(teleport(Material.STONE, TeleportCause.ENDER_PEARL));
    assertFalse(teleport(Material.AIR, TeleportCause.ENDER_PEARL));
    assertFalse(teleport(Material.STONE, TeleportCause.COMMAND));
    // Exactly one send is expected, from the single cancelled teleport, with '&c' in its
    // translated section-sign form.
    verify(player).sendMessage("\u00a7cNo");
  }
  
  boolean teleport(Material head, TeleportCause cause) {
    World world = mock(World.class, RETURNS_DEEP_STUBS);
    Location to = new Location(world, 0, 64, 0);
    // The feet block is always air, so whether the event is cancelled depends only on the head
    // block and the cause.
    when(world.getBlockAt(to).getType()).thenReturn(Material.AIR);
    when(world.getBlockAt(to).getRelative(BlockFace.UP).getType()).thenReturn(head);
    PlayerTeleportEvent e = new PlayerTeleportEvent(player, to, to, cause);
    listener.getValue().onTeleport(e);
    return e.isCancelled();
  }
}
