// Stand-in for the Bukkit API: the one material the plugin uses.
package org.bukkit;

public enum Material {
	WOOL
}
