/*
 * A later register replaces the earlier one, with no priorities.
 */
package org.bukkit.plugin;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Bukkit's services manager: one provider per service type. */
public class ServicesManager {
	private final Map<Class<?>, RegisteredServiceProvider<?>> registrations = new HashMap<Class<?>, RegisteredServiceProvider<?>>();

	public <T> void register(Class<T> service, T provider) {
		registrations.put(service, new RegisteredServiceProvider<T>(provider));
	}

	@SuppressWarnings("unchecked")
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		return (RegisteredServiceProvider<T>) registrations.get(service);
	}
}
