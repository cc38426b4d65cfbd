package com.jalrafen.jjcm.model;

/**
 * Answer of mySaleAmount; no screen reads its fields.
 */
public class SellPandectPersonalFirstHeadBean extends Dto {
}
