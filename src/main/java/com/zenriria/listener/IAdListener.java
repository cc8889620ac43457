package com.zenriria.listener;

/**
 * The listener a self-rendering ad is loaded with; it takes no calls yet.
 */
public interface IAdListener {
}
