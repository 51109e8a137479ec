// Stand-in for the host's API: DataFixerUpper's format operations (only strings are needed).
package com.mojang.serialization;

public interface DynamicOps<T> {
    T empty();

    T createString(String value);

    DataResult<String> getStringValue(T input);
}
