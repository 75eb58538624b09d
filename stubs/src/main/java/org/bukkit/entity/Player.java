// Stand-in for Bukkit's Player: it has the permissions it was made with
package org.bukkit.entity;

import java.util.Arrays;

public class Player
{
    private final String[] permissions;

    public Player(String... permissions)
    { this.permissions = permissions; }

    public boolean hasPermission(String name)
    { return Arrays.asList(permissions).contains(name); }
}
