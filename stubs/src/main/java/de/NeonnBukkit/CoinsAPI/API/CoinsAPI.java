// Stand-in for the CoinsAPI plug-in (no package registry serves it): only the member HalloweenSecret
// calls. Balances are kept in memory for as long as the server runs and printed on its console.
package de.NeonnBukkit.CoinsAPI.API;

import java.util.HashMap;
import java.util.Map;

public class CoinsAPI {

	private static Map<String, Integer> coins = new HashMap<String, Integer>();

	public static void addCoins(String uuid, int amount) {
		coins.merge(uuid, amount, Integer::sum);
		System.out.println("[CoinsAPI] " + uuid + " hat jetzt " + coins.get(uuid) + " Coins");
	}
}
