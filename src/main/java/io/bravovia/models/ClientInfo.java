/*
 * Empty model type carried by ConfigRequest as its client field.
 */
package io.bravovia.models;

public final class ClientInfo {
}
