/*
 * Rewards players for right-clicking pumpkin blocks, as one-time Halloween secrets. Every
 * interaction plays four sounds. When the clicked block is a pumpkin this player has not yet
 * claimed, the player gets a swarm of bats, 10 coins through CoinsAPI, a title and chat message,
 * and brief regeneration. Claims are kept in the static found set, so each player and block pair
 * pays out only once.
 */
package de.selvenor.halloween.events;

import de.NeonnBukkit.CoinsAPI.API.CoinsAPI;

import java.util.HashSet;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class KlickEvent implements Listener {

	/**
	 * Duration is in ticks, so 25 ticks is about 1.25 seconds, and amplifier 10 means Regeneration
	 * level 11.
	 */
	public static PotionEffect regen = new PotionEffect(PotionEffectType.REGENERATION, 25, 10);

	public static String prefix = "§6§lHalloween §8» §7";

	/**
	 * Each claim key is the player's UUID, a space, then the block Location's string form, so one
	 * pumpkin can be claimed separately by each player.
	 */
	public static HashSet<String> found = new HashSet<String>();

	@EventHandler
	public void onKlick(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		// These sounds play before any action check, so every interaction event triggers them,
		// including left clicks and clicks in air.
		p.playSound(p.getLocation(), Sound.HURT_FLESH, 1, 1);
		p.playSound(p.getLocation(), Sound.FIRE_IGNITE, 1, 1);
		p.playSound(p.getLocation(), Sound.FIRE, 1, 1);
		p.playSound(p.getLocation(), Sound.FIREWORK_BLAST, 1, 1);

		// The bats spawn at the player's position, not at the clicked pumpkin.
		Location loc = p.getLocation();
		if (e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
			// getClickedBlock is non-null for RIGHT_CLICK_BLOCK. The && short-circuits, so only
			// pumpkin clicks reach found.add. A second click on the same pumpkin by the same
			// player makes add return false, which skips the reward.
			if (e.getClickedBlock().getType().equals(Material.PUMPKIN) && found.add(p.getUniqueId() + " " + e.getClickedBlock().getLocation())) {

				// Spawns 24 bats in three groups of eight.
				Entity bat1 = p.getWorld().spawnEntity(loc, EntityType.BAT);
				Entity bat12 = p.getWorld().spawnEntity(loc, EntityType.BAT);
				Entity bat13 = p.getWorld().spawnEntity(loc, EntityType.BAT);
				Entity bat14 = p.getWorld().spawnEntity(loc, EntityType.BAT);
				Entity bat15 = p.getWorld().spawnEntity(loc, EntityType.BAT);
				Entity bat16 = p.getWorld().spawnEntity(loc, EntityType.BAT);
				Entity bat17 = p.getWorld().spawnEntity(loc, EntityType.BAT);
				Entity bat18 = p.getWorld().spawnEntity(loc, EntityType.BAT);

				Entity bat11 = p.getWorld().spawnEntity(loc, EntityType.BAT);
				Entity bat121 = p.getWorld().spawnEntity(loc, EntityType.BAT);
				Entity bat131 = p.getWorld().spawnEntity(loc, EntityType.BAT);
				Entity bat141 = p.getWorld().spawnEntity(loc, EntityType.BAT);
				Entity bat151 = p.getWorld().spawnEntity(loc, EntityType.BAT);
				Entity bat161 = p.getWorld().spawnEntity(loc, EntityType.BAT);
				Entity bat171 = p.getWorld().spawnEntity(loc, EntityType.BAT);
				Entity bat181 = p.getWorld().spawnEntity(loc, EntityType.BAT);

				p.getWorld().spawnEntity(loc, EntityType.BAT);
				Entity bat1232 = p.getWorld().spawnEntity(loc, EntityType.BAT);
				Entity bat132 = p.getWorld().spawnEntity(loc, EntityType.BAT);
				Entity bat142 = p.getWorld().spawnEntity(loc, EntityType.BAT);
				Entity bat152 = p.getWorld().spawnEntity(loc, EntityType.BAT);
				Entity bat162 = p.getWorld().spawnEntity(loc, EntityType.BAT);
				Entity bat172 = p.getWorld().spawnEntity(loc, EntityType.BAT);
				Entity bat182 = p.getWorld().spawnEntity(loc, EntityType.BAT);

				bat1.setCustomNameVisible(true);
				bat12.setCustomNameVisible(true);
				bat13.setCustomNameVisible(true);
				bat14.setCustomNameVisible(true);
				bat15.setCustomNameVisible(true);
				bat16.setCustomNameVisible(true);
				bat17.setCustomNameVisible(true);
				bat18.setCustomNameVisible(true);

				bat11.setCustomNameVisible(true);
				bat121.setCustomNameVisible(true);
				bat131.setCustomNameVisible(true);
				bat141.setCustomNameVisible(true);
				bat151.setCustomNameVisible(true);
				bat161.setCustomNameVisible(true);
				bat171.setCustomNameVisible(true);
				bat181.setCustomNameVisible(true);

				bat12.setCustomNameVisible(true);
				bat1232.setCustomNameVisible(true);
				bat132.setCustomNameVisible(true);
				bat142.setCustomNameVisible(true);
				bat152.setCustomNameVisible(true);
				bat162.setCustomNameVisible(true);
				bat172.setCustomNameVisible(true);
				bat182.setCustomNameVisible(true);

				p.sendTitle("§8» §6Halloween §8«", "§e§a+ §e10 Coins");
				// The coin amount must stay in step with the "+ 10 Coins" shown in the title
				// above.
				CoinsAPI.addCoins(p.getUniqueId().toString(), 10);
				p.sendMessage(prefix + "§7Du hast ein §eSecret §7gefunden.");
				p.addPotionEffect(regen);

			}
		}
	}

}
