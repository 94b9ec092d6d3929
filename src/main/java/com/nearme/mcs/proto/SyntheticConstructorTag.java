package com.nearme.mcs.proto;

// Marker parameter type that tells the delegating message constructors apart.
public final class SyntheticConstructorTag {
}
