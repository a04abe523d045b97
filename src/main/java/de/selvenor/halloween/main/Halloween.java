/*
 * Plugin entry point: on enable it registers one KlickEvent listener with the server's plugin
 * manager, and it logs start and stop messages to standard output.
 */
package de.selvenor.halloween.main;

import de.selvenor.halloween.events.KlickEvent;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Halloween extends JavaPlugin{
	public void onEnable() {
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new KlickEvent(), this);
		System.out.println("Das HalloweenSecret Plugin ist gestartet!");
	}
	
	public void onDisable() {
		System.out.println("Das HalloweenSecret Plugin ist gestoppt!");
	}
}
