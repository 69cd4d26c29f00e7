// Stand-in for org.bukkit.entity.EntityType (Bukkit API 1.16.4). Each type lists the entity
// interfaces its entities answer to (the stand-in makes them with these). Add types as needed.
package org.bukkit.entity;


public enum EntityType {
    DROPPED_ITEM("item", Item.class), EXPERIENCE_ORB("experience_orb", ExperienceOrb.class), PAINTING("painting", Painting.class),
    ARROW("arrow", Projectile.class), ITEM_FRAME("item_frame", ItemFrame.class), ARMOR_STAND("armor_stand", ArmorStand.class),
    FIREWORK("firework_rocket", Firework.class), ENDER_CRYSTAL("end_crystal", EnderCrystal.class), BOAT("boat", Boat.class),
    MINECART("minecart", Minecart.class), ZOMBIE("zombie", Monster.class), SLIME("slime", Slime.class), GHAST("ghast", Flying.class),
    ENDER_DRAGON("ender_dragon", ComplexLivingEntity.class), BAT("bat", Ambient.class), COW("cow", Animals.class),
    WOLF("wolf", Animals.class, Tameable.class), SQUID("squid", WaterMob.class), SNOWMAN("snow_golem", Snowman.class),
    VILLAGER("villager", NPC.class), PLAYER("player", Player.class);

    private final String name;
    private final Class<?>[] interfaces;

    EntityType(String name, Class<?>... interfaces) { this.name = name; this.interfaces = interfaces; }

    public String getName() { return name; }
    /**
     * Judged from the first listed interface only, unlike Bukkit, which checks the entity class,
     * so a living type must list its living interface first.
     */
    public boolean isAlive() { return LivingEntity.class.isAssignableFrom(interfaces[0]); }
    /** The entity interfaces an entity of this type answers to (stand-in only). */
    public Class<?>[] getInterfaces() { return interfaces.clone(); }

}
