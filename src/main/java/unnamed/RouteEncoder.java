/*
 * Serializes one location snapshot, a GPS fix with an optional cell scan and Wi-Fi list, into one
 * byte array through table helpers that write into the inherited writer. The GPS table is written
 * first. Then come an optional cell block, holding the current cells and the recently seen cells
 * with their age, and an optional Wi-Fi block. Last comes the root table, which points at
 * whichever blocks were built. Each call flushes the builder first, so one instance's buffer is
 * reused from call to call. Any throwable is logged and the result is null.
 */
package unnamed;

import android.os.SystemClock;

import java.util.List;

public final class RouteEncoder extends ByteBufferBuilder {
    public RouteEncoder() {
        super(2048);
    }

    public final byte[] encode(GpsLocation GpsLocation, CellScanner.ScanResult CellLocation, long timelimit, List<WifiEntry> wifiResult) {
        super.flush();

        byte[] res = null;

        try {
            // Coordinates are stored as integers in millionths of a degree, truncated toward zero,
            // e.g. 12.5 becomes 12500000; accuracy, altitude and speed are truncated to int and
            // bearing is further narrowed to short.
            int offset = GpsTable.create(this.writer, GpsLocation.locationType, GpsLocation.timestamp2,
                    (int) (GpsLocation.latitude * 1E06), (int) (GpsLocation.longitude * 1E06),
                    ((int) GpsLocation.accuracy), ((int) GpsLocation.altitude), ((int) GpsLocation.speed),
                    (short) ((int) GpsLocation.bearing), GpsLocation.status);

            // -1 means no cell block: it stays -1 when there are no cells or a cell cannot be
            // encoded, and the root only attaches positive ids.
            int cellBlockId = -1;
            // building cell block.
            cellBlock:
            if (CellLocation != null && CellLocation.cells != null && CellLocation.cells.size() > 0) {
                // keyValue is recomputed for each recognised cell before encoding, because
                // CellTable stores it below.
                List<CellInfo> newCells = CellLocation.cells;
                if(newCells != null && newCells.size() != 0) {
                    // set value
                    for(CellInfo cell : newCells) {
                        // The value comes from packing the cell's two identifiers, area plus cell
                        // id, or network plus base-station id for CDMA.
                        short value = -1;
                        if(cell instanceof GsmCell) {
                            GsmCell gsmCell = (GsmCell) cell;
                            value = ReportUtil.getValue(ReportUtil.packKey(gsmCell.lac, gsmCell.cid));
                        }else if(cell instanceof LteCell) {
                            LteCell lteCell = (LteCell) cell;
                            value = ReportUtil.getValue(ReportUtil.packKey(lteCell.tac, lteCell.ci));
                        }else if(cell instanceof WcdmaCell) {
                            WcdmaCell wcdmaCell = (WcdmaCell) cell;
                            value = ReportUtil.getValue(ReportUtil.packKey(wcdmaCell.lac, wcdmaCell.cid));
                        }else if(cell instanceof CdmaCellInfo) {
                            CdmaCellInfo cdmaCell = (CdmaCellInfo) cell;
                            value = ReportUtil.getValue(ReportUtil.packKey(cdmaCell.nid, cdmaCell.bid));
                        } else {
                            // Unrecognised cell types keep whatever keyValue they already had.
                            continue;
                        }
                        cell.keyValue = value;
                    }
                }
                            int cellOffset;
                int type;
                // One CellTable offset per current cell, in list order; type codes stored with it
                // are GSM 1, CDMA 2, LTE 3, WCDMA 4.
                int fakeCount = CellLocation.cells.size();
                int[] cellsOffset = new int[fakeCount];
                for (int i = 0; i < fakeCount; i++) {
                    cellOffset = -1;
                    CellInfo aCell = CellLocation.cells.get(i);
                    type = 0;
                    if (aCell instanceof GsmCell) {
                        type = 1;

                        GsmCell gsmCell = (GsmCell) aCell;

                        // GSM and CDMA cells flagged useDelta use the longer delta form with extra
                        // fields; LTE and WCDMA always use a single form.
                        if (!gsmCell.useDelta) {
                            cellOffset = GsmCellTable.create(this.writer, gsmCell.lac, gsmCell.cid, gsmCell.signalStrength, gsmCell.arfcn);
                        } else {
                            cellOffset = GsmCellTable.createDelta(this.writer, gsmCell.getMcc(), gsmCell.getMnc(), gsmCell.lac, gsmCell.cid,
                                    gsmCell.signalStrength, gsmCell.bsic, gsmCell.timingAdvance, gsmCell.timeDelta, gsmCell.arfcn);
                        }
                    } else if (aCell instanceof LteCell) {
                        type = 3;

                        LteCell cellLte = (LteCell) aCell;
                        cellOffset = LteCellTable.create(this.writer, cellLte.getMcc(), cellLte.getMnc(), cellLte.tac,
                                cellLte.ci, cellLte.pci, cellLte.signalStrength, cellLte.earfcn, cellLte.timeDelta);
                    } else if (aCell instanceof CdmaCellInfo) {
                        type = 2;

                        CdmaCellInfo acdmaCell = (CdmaCellInfo) aCell;

                        if (!acdmaCell.useDelta) {
                            cellOffset = CdmaCellTable.create(this.writer, acdmaCell.sid, acdmaCell.nid, acdmaCell.bid, acdmaCell.latitude, acdmaCell.longitude,
                                    acdmaCell.signalStrength);
                        } else {
                            cellOffset = CdmaCellTable.createDelta(this.writer, acdmaCell.sid, acdmaCell.nid, acdmaCell.bid, acdmaCell.latitude, acdmaCell.longitude,
                                    acdmaCell.signalStrength, acdmaCell.timeDelta);
                        }
                    } else if (aCell instanceof WcdmaCell) {
                        type = 4;

                        WcdmaCell awcdmaCell = (WcdmaCell) aCell;
                        cellOffset = WcdmaCellTable
                                .create(this.writer, awcdmaCell.getMcc(), awcdmaCell.getMnc(), awcdmaCell.lac, awcdmaCell.cid,
                                        awcdmaCell.psc, awcdmaCell.signalStrength, awcdmaCell.uarfcn, awcdmaCell.timeDelta);
                    }
                    // Any other cell type leaves the offset at -1, which abandons the whole cell
                    // block, history included, so the root gets no cell field.
                    if (cellOffset == -1) {
                        cellBlockId = -1;
                        break cellBlock;
                    }

                    byte registeredFlag = (byte) (aCell.registered ? 0x01 : 0x00);
                    byte deltaFlag = (byte) (aCell.useDelta ? 0x01 : 0x00);
                    // keyValue is narrowed to short and the type to a byte; the two flags are
                    // stored as 0 or 1.
                    cellsOffset[i] = CellTable.create(this.writer, registeredFlag, deltaFlag, (short) aCell.keyValue, (byte) type, cellOffset);
                }


                // write cells to buffer.
                int macLastTime = this.writer.writeString(CellLocation.lastTime);
                // Writes the per-cell offsets as a vector; macLastTime above is the offset of the
                // scan's lastTime string.
                int cellsListOffset = FsWriteHelper.writeIntArray(this.writer, cellsOffset);

                // Building cellsInRange block.
                int oldCellCount = CellLocation.cellsInRange.size();
                // Each recently seen cell is written with its age, then wrapped in an entry
                // carrying a type code.
                int[] oldOffsets = new int[oldCellCount];
                for(int i = 0; i < oldCellCount; i++) {
                    CellInfo oldCell = CellLocation.cellsInRange.get(i);
                    // Calc cell time
                    long cellTime = (SystemClock.elapsedRealtime() - oldCell.updateTime) / 1000;
                    // Age is elapsed-realtime seconds since the cell's update, clamped to 32767
                    // when it overflows a short or is negative, e.g. 40000 s becomes 32767.
                    if(cellTime > Short.MAX_VALUE || cellTime < 0) {
                        cellTime = Short.MAX_VALUE;
                    }
                    // Calc cell
                    int oldCellOffset = 0;
                    // History codes differ from the current-cell codes: GSM, LTE and WCDMA share
                    // the generic table with code 1, CDMA uses its own table with code 2, and
                    // other types keep offset 0 and code 0.
                    int oldCellType = 0;
                    if (oldCell instanceof GsmCell) {
                        GsmCell gsm = (GsmCell) oldCell;
                        oldCellType = 1;
                        oldCellOffset = CellHistoryTable.create(this.writer, gsm.lac, gsm.cid, (short)cellTime);
                    }
                    else if (oldCell instanceof LteCell) {
                        LteCell cellLte = (LteCell) oldCell;
                        oldCellType = 1;
                        oldCellOffset = CellHistoryTable.create(this.writer, cellLte.tac, cellLte.ci, (short)cellTime);
                    }
                    else if (oldCell instanceof CdmaCellInfo) {
                        CdmaCellInfo acdmaCell = (CdmaCellInfo) oldCell;
                        oldCellType = 2;
                        oldCellOffset = CdmaHistoryTable
                                .create(this.writer, acdmaCell.sid, acdmaCell.nid, acdmaCell.bid, (short)cellTime);
                    }
                    else if (oldCell instanceof WcdmaCell) {
                        WcdmaCell wcdma = (WcdmaCell) oldCell;
                        oldCellOffset = CellHistoryTable.create(this.writer, wcdma.lac, wcdma.cid, (short)cellTime);
                        oldCellType = 1;
                    }
                    oldOffsets[i] = CellHistoryEntryTable.create(this.writer, (byte)oldCellType, oldCellOffset);
                }
                // History offsets go through the reversed-array helper, unlike the current-cell
                // vector.
                int oldCellOffset = FsWriteHelper.writeReversedIntArray(this.writer, oldOffsets);
                // The header joins the last-time string, network type and both vectors; its offset
                // becomes the cell block id.
                cellBlockId = FsWriteHelper.writeHeader(this.writer, macLastTime, CellLocation.networkType, cellsListOffset, oldCellOffset);
            }

            // As with cells, -1 means no Wi-Fi block, and only a positive id is attached to the
            // root.
            int wifiBlockId = -1;

            if (wifiResult != null && wifiResult.size() > 0) {
                for(WifiEntry wifiInfo : wifiResult) {
                    // Each entry's keyValue is recomputed from its mac before it is written.
                    wifiInfo.keyValue = ReportUtil.getOtherValue(wifiInfo.mac);
                }

                //building wifi info
                int itemCount = wifiResult.size();
                if (itemCount > 0) {
                    int[] offsets = new int[itemCount];

                    boolean isLastTime;
                    for (int i = 0; i < itemCount; i++) {
                        WifiEntry wifiInfo = wifiResult.get(i);

                        int ssidOffset = this.writer.writeString(wifiInfo.ssid);
                        // The flag is set only when the entry's mac equals timelimit and is not
                        // -1.
                        isLastTime = (wifiInfo.mac == timelimit) && (wifiInfo.mac != -1);

                        // level and frequency are narrowed to short; the ssid is referenced by the
                        // string offset written just above.
                        offsets[i] = WifiTable.create(this.writer,
                                isLastTime, wifiInfo.mac,
                                (short) wifiInfo.level, ssidOffset,
                                wifiInfo.keyValue, (short) wifiInfo.frequency);
                    }
                    // The per-entry offsets become a vector, then a list table whose offset serves
                    // as the Wi-Fi block id.
                    int listOffset = WifiListTable.createVector(this.writer, offsets);
                    wifiBlockId = WifiListTable.create(this.writer, listOffset);
                }
            }

            ///write offset to buffer pool.
            SettingHelper.setType3(this.writer);

            // The GPS offset is always added to the root; cell and Wi-Fi ids are added only when
            // positive.
            SettingHelper.setType0(this.writer, offset);
            if (cellBlockId > 0) {
                SettingHelper.setType2(this.writer, cellBlockId);
            }
            if (wifiBlockId > 0) {
                SettingHelper.setType1(this.writer, wifiBlockId);
            }

            // finish with the root offset
            int seekPos = SettingHelper.getType(this.writer);
            // The root offset from getType is passed to finish, completing the buffer before it is
            // copied out.
            this.writer.finish(seekPos);


            // res is assigned only after finish succeeds, so any throwable above leaves it null.
            res = this.writer.toByteArray();
        }catch (Throwable e) {
            ErrorReporter2.logThrowable(e);
        }

        return res;
    }
}
