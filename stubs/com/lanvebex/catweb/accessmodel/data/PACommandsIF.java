// Stand-in of the portal host: an object that the portal's own command engine hands in.
package com.lanvebex.catweb.accessmodel.data;

public interface PACommandsIF {
}
