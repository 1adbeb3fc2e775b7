package threes.games.phongthuyso

/**
 * File-private constant, visible only to declarations in this file.
 */
private const val START_LEVEL = 1
