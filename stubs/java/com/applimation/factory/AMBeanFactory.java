/* Stand-in for the host platform, which cannot be had: only the members this module calls. */
package com.applimation.factory;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Hands out the beans of the one Spring context that declares this class. A platform's own bean
 * is named name_platformId; without one the plain name serves every platform.
 */
public class AMBeanFactory implements ApplicationContextAware {
	private static ApplicationContext context;

	public void setApplicationContext(ApplicationContext applicationContext) {
		context = applicationContext;
	}

	public static Object get(String name) {
		return context.getBean(name);
	}

	public static Object get(String name, int platformId) {
		String platformBean = name + "_" + platformId;
		return context.getBean(context.containsBean(platformBean) ? platformBean : name);
	}
}
