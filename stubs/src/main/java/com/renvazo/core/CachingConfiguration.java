// Stand-in for the maker's com.renvazo.core library (not available): turns on Spring's cache abstraction.
package com.renvazo.core;

import org.springframework.cache.annotation.EnableCaching;
import org.springframework.context.annotation.Configuration;

@Configuration
@EnableCaching
public class CachingConfiguration {
}
