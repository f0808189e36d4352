// Stand-in of the portal host: the renderer of a perform class.
package com.lanvebex.catweb.casta;

import java.util.Hashtable;

public interface HTMLrenderHelper {

	ResultObject render(Hashtable inputs, RequestObject request);
}
