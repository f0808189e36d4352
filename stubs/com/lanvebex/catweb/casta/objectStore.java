// Stand-in of the portal host: the state that a renderer returns beside its page.
package com.lanvebex.catweb.casta;

public class objectStore {
}
