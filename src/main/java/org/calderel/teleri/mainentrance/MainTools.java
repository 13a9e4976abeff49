/*
 * Exposes one native static method that returns a VinInfoBean; the static block loads the library
 * that binds it.
 */
package org.calderel.teleri.mainentrance;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.bean.VinInfoBean;

public class MainTools {
	static {
		SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MainTools.class);
	}

	public static native VinInfoBean getCurrentVinInfo();
}
