/*
 * Spawns a firework at a location and detonates it at once, through one of two overloads. One adds
 * an effect picked at random from the three built in the static block, which share the same five
 * colours and differ only in shape. The other builds a new effect in the caller's colour, with a
 * random shape from the same shape array. Both make the random pick through RandomUtil and apply
 * the effect with setFireworkMeta before detonating.
 */
package com.belleto.lobbyessentials.cp.by;

import com.belleto.lobbyessentials.cp.ck.RandomUtil;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.meta.FireworkMeta;

/**
 * Esta classe trata de fogos de artifício.
 *
 */

public final class FireworkUtil {

	// Matriz de efeitos de fireworks.
	private static final FireworkEffect[] fireworkEffects = new FireworkEffect[3];

	// Matriz de tipos de efeito de um fogo de artifício.
	private static final FireworkEffect.Type[] types = { FireworkEffect.Type.BURST, FireworkEffect.Type.BALL,
			FireworkEffect.Type.BALL_LARGE };

	// Inicializador estático: cria os efeitos pré-definidos.
	static {
		
	    // One builder is shared, so these colors end up in all three effects.
	    FireworkEffect.Builder builder = FireworkEffect.builder();
	    
	    builder.withColor(Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE, Color.PURPLE);

	    // Defina os efeitos do fogo de artifício.
	    for (int i = 0; i < 3; i++) {
	        // with() replaces only the type, so the three effects differ by type alone.
	        fireworkEffects[i] = builder.with(types[i]).build();
	    }
	}

	/**
	 * Crie um fogo de artifício com um dos efeitos pré-definidos, escolhido aleatoriamente.
	 * 
	 * @param location Localização para criar o fogo de artifício.
	 */

	public static void launchFirework(Location location) {
		
		try {
			
			// Criar efeito de fogo de artifício.
		    Firework firework = (Firework) location.getWorld().spawnEntity(location, EntityType.FIREWORK);
		    FireworkMeta fireworkMeta = firework.getFireworkMeta();
		    // The index must stay within 0 to 2, matching the three prebuilt effects.
		    fireworkMeta.addEffect(fireworkEffects[RandomUtil.nextIntInRange(0, 2)]);
		    // Writing the meta back after addEffect is what gives the spawned firework its effect.
		    // It must come before detonate so the burst uses that effect.
		    firework.setFireworkMeta(fireworkMeta);
		    // Detonating at once bursts at the location instead of flying first.
		    firework.detonate();
		    
		} catch(NullPointerException ex) {
			
			// Only null pointer failures are caught, such as a location without a world, and are
			// just reported to the console.
			Bukkit.getConsoleSender().sendMessage("Error: " + ex.getMessage());
		}
	}
	
	/**
	 * Crie um fogo de artifício com a cor dada e um tipo de efeito aleatório.
	 * 
	 * @param location Localização para criar o fogo de artifício.
	 * @param color Cor do efeito dos fogos de artifício.
	 * 
	 */
	
	public static void launchFirework(Location location, Color color) {
		
	    // Unlike the other overload, failures here reach the caller.
	    Firework firework = (Firework) location.getWorld().spawnEntity(location, EntityType.FIREWORK);
	    FireworkMeta fireworkMeta = firework.getFireworkMeta();
	    FireworkEffect.Builder builder = FireworkEffect.builder();
	    // A fresh builder keeps the shared colors out of this effect.
	    fireworkMeta.addEffect(builder.withColor(color).with((FireworkEffect.Type) RandomUtil.nextInt(types)).build());
	    firework.setFireworkMeta(fireworkMeta);
	    firework.detonate();
	}
}
