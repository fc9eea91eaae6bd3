package com.renlazo.lightbulb;

import move.MoveEvent;

/**
 * Sent by the board when every bulb is lit.
 */
public class BulbMarker extends MoveEvent
{
}
