/*
 * Empty model type used as the element of Config's networks list.
 */
package io.bravovia.api.models;

public final class Network {
}
