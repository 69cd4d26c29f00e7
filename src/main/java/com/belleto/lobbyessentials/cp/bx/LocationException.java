/*
 * Checked exception carrying only a message, so methods that throw it must declare it and callers
 * must catch it or pass it on; no cause is kept.
 */
package com.belleto.lobbyessentials.cp.bx;

/**
 * Exceção verificada que carrega uma mensagem.
 *
 */

public final class LocationException extends Exception {

	/**
	 * Serialization version; keep it fixed unless the serialized fields change.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Construa uma nova exceção usando uma mensagem.
	 * 
	 * @param message Mensagem contendo informações sobre a exceção.
	 */

	public LocationException(String message) {
		super(message);
	}
}
