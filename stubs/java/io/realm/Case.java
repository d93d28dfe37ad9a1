// Stand-in for Realm's Case: whether string queries tell upper from lower case.
package io.realm;

public enum Case {
    SENSITIVE,
    INSENSITIVE
}
