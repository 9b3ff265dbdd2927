/*
 * Checks that the app's data-binding mapper collects exactly two dependency mappers, in this
 * order: the base adapters mapper first, then the signature view library's mapper.
 */
package com.melmemex.software.pepsico_vb;

import static org.junit.Assert.*;

import java.util.List;
import org.junit.Test;

public class DataBinderMapperImplTest {
    @Test
    public void listsTheBaseAdaptersAndSignatureViewMappers() {
        List mappers = new DataBinderMapperImpl().collectDependencies();
        assertEquals(2, mappers.size());
        assertTrue(mappers.get(0) instanceof androidx.databinding.library.baseAdapters.DataBinderMapperImpl);
        assertTrue(mappers.get(1) instanceof se.warting.signatureview.DataBinderMapperImpl);
    }
}
