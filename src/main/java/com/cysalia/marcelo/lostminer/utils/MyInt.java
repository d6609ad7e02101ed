package com.cysalia.marcelo.lostminer.utils;

/**
 * Mutable int box. Starts at 1: ManageMobs creates it for the first mob of a type without setting i.
 */
public class MyInt {
	public int i = 1;
}
