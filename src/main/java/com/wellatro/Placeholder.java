package com.wellatro;

/**
 * Empty class with no members or behaviour.
 */
class Placeholder {
}
