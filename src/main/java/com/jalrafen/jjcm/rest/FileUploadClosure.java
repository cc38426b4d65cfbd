package com.jalrafen.jjcm.rest;

import org.aspectj.runtime.internal.AroundClosure;
import org.springframework.core.io.FileSystemResource;

// AspectJ around-advice closure: proceeds with the captured client, file and form fields.
public final class FileUploadClosure extends AroundClosure {
	public FileUploadClosure(Object[] args) {
		super(args);
	}
	@Override
	public final Object run(Object[] args) {
		// state must hold the client, the file, then name and ext in exactly that order.
		Object[] props = this.state;
		return ((RestClient)props[0]).uploadImage((FileSystemResource)props[1], (String)props[2], (String)props[3]);
	}
}
