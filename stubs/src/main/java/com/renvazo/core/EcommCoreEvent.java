// Stand-in for the maker's com.renvazo.core library (not available): the event type validators receive.
package com.renvazo.core;

public class EcommCoreEvent {
}
