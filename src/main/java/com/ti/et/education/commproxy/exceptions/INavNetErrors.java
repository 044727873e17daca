package com.ti.et.education.commproxy.exceptions;

/**
 * The NavNet error codes; the module names its codes where it raises them.
 */
public interface INavNetErrors {
}
