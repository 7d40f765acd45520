// Stand-in for razerdp's com.razerdp.annotations.modules.ServiceImpl marker annotation (used bare, on service classes).
package com.razerdp.annotations.modules;

public @interface ServiceImpl {
}
