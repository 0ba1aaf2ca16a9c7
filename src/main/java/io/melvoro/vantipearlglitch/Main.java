/*
 * Bukkit plugin entry point that, when enabled, loads a shared static YAML config, prints a banner
 * to the console and registers a PearlEvent listener built with this plugin. A missing config file
 * is created with a default header and message; other load errors are ignored.
 */
package io.melvoro.vantipearlglitch;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
  /**
   * Relative path, so it resolves against the server's working directory.
   */
  public static File file = new File("plugins/vAntiPearlGlitch", "config.yml");
  /**
   * Loaded once at class initialisation, before onEnable calls LoadConfig.
   */
  public static FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
  
  public void onEnable() {
    LoadConfig();
    Bukkit.getConsoleSender().sendMessage(c("&6&m--------------------------------------------------------------"));
    Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + "vAntiPearlGlitch: " + ChatColor.GREEN + "Loaded!");
    Bukkit.getConsoleSender().sendMessage(c("&6&m--------------------------------------------------------------"));
    PluginManager pm = Bukkit.getServer().getPluginManager();
    // Registered after LoadConfig, so the listener sees the loaded cfg.
    pm.registerEvents(new PearlEvent(this), this);
  }
  
  public static void LoadConfig() {
    try {
      cfg.load(file);
    } catch (FileNotFoundException e) {
      cfg.options().header("Coded by sampleauthor #examplecrew");
      cfg.set("PearlGlitch.Message", "&b&lPlease don't pearl glitch.");
      try {
        cfg.save(file);
      } catch (IOException ex) {}
    } catch (IOException e) {
    
    } catch (InvalidConfigurationException e) {}
  }
  
  /**
   * Turns '&' codes into colour codes, so "&b" becomes aqua.
   */
  public static String c(String msg) {
    return ChatColor.translateAlternateColorCodes('&', msg);
  }
}
