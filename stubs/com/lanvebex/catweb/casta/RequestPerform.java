// Stand-in of the portal host: what the engine calls for casta/type.<class name>.
package com.lanvebex.catweb.casta;

public interface RequestPerform {

	ResultObject perform(RequestObject request);
}
