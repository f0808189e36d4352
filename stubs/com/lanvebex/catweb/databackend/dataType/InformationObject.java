// Stand-in of the portal host: the host's information, such as the property "userName".
package com.lanvebex.catweb.databackend.dataType;

import java.util.Properties;

public class InformationObject extends Properties {
}
