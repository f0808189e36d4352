// Stand-in of the portal host: finds the renderer <package>.HTMLStyle.HTMLStyle<SimpleClassName> of a perform class.
package com.lanvebex.catweb.casta;

public class HTMLStyleClass {

	public static HTMLrenderHelper getHTMLRenderHelper(Object perform) {
		Class type = perform.getClass();
		String name = type.getPackage().getName() + ".HTMLStyle.HTMLStyle" + type.getSimpleName();
		try {
			return (HTMLrenderHelper) Class.forName(name).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("No renderer " + name, e);
		}
	}
}
