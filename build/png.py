#!/usr/bin/env python3
"""Writes a small solid-colour PNG placeholder: png.py <out.png> <RRGGBB> [width] [height] [circle]"""
import struct, sys, zlib
out, rgb = sys.argv[1], sys.argv[2]
w = int(sys.argv[3]) if len(sys.argv) > 3 else 48
h = int(sys.argv[4]) if len(sys.argv) > 4 else w
circle = len(sys.argv) > 5
r, g, b = (int(rgb[i:i + 2], 16) for i in (0, 2, 4))
rows = b''
for y in range(h):
    rows += b'\0'
    for x in range(w):
        inside = not circle or ((x - w / 2 + .5) ** 2 / (w / 2) ** 2 + (y - h / 2 + .5) ** 2 / (h / 2) ** 2) <= 1
        rows += bytes((r, g, b, 255 if inside else 0))
def chunk(t, d):
    return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
png = b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0))
png += chunk(b'IDAT', zlib.compress(rows, 9)) + chunk(b'IEND', b'')
open(out, 'wb').write(png)
