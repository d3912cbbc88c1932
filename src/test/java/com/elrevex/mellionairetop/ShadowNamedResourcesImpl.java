package com.elrevex.mellionairetop;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.res.ResourcesImpl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowArscResourcesImpl;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The host's part: a device finds "@drawable/img1" by name, skipping the leading '@', where
 * Robolectric finds nothing. Named in robolectric.properties, so it holds for every run.
 */
@Implements(value = ResourcesImpl.class, isInAndroidSdk = false)
public class ShadowNamedResourcesImpl extends ShadowArscResourcesImpl {
    @RealObject
    private ResourcesImpl realResourcesImpl;

    @Implementation
    protected int getIdentifier(String name, String defType, String defPackage) {
        String plainName = name.startsWith("@") ? name.substring(1) : name;
        return reflector(ResourcesImplReflector.class, realResourcesImpl)
                .getIdentifier(plainName, defType, defPackage);
    }

    @ForType(ResourcesImpl.class)
    interface ResourcesImplReflector {
        @Direct
        int getIdentifier(String name, String defType, String defPackage);
    }
}
